/*
 * Shared constants: two fixed score ceilings and the message strings a game can show when a round
 * is completed or lost; the digit suffixes only tell the strings apart, and nothing in this class
 * chooses among them.
 */
package com.example.billyphan.gamecommon;

public class GameConst {
    public static final int MAX_POINT_PLUZZE = 600;
    public static final int MAX_POINT_MATCH = 84;

    public static final String gameComplete1 = "You're pretty " ;
    public static final String gameComplete2 = "Very good, Try a little " ;
    public static final String gameComplete3 = "Congratulation!, You win" ;

    public static final String gameOver1 = "Badly, please learn words and try again later" ;
    public static final String gameOver11 = "Badly, you have to play faster " ;
    public static final String gameOver2 = "You lost, Please try harder!  " ;
    public static final String gameOver3 = "Nearly gone, try a little more " ;

    public static final String gamePause = "";
}
