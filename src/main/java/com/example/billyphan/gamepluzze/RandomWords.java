package com.example.billyphan.gamepluzze;

import java.util.ArrayList;

/**
 * Named ArrayList of RandomWord with no behavior added.
 */
public class RandomWords extends ArrayList<RandomWord> {

}
