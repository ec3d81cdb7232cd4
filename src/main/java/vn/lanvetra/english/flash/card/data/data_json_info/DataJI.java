/*
 * Holds the data part of an API response, as returned by ConfigureJI.getData. CategoryLoading
 * reads its ad flag, resource URL and categories, and CardLoading reads its cards. All fields are
 * object types, so any field that is not filled stays null.
 */
package vn.lanvetra.english.flash.card.data.data_json_info;

import vn.lanvetra.english.flash.card.data.data_struct.Card;
import vn.lanvetra.english.flash.card.data.data_struct.Category;

public class DataJI {
    Long ttp;
    Integer data_version;
    String link_upgrade;
    String msg_upgrade;
    /**
     * Saved by CategoryLoading through AppCache.setResourceURL and read back by CardLoading as the
     * base for resource download URLs.
     */
    String url_resource;
    Category.Categories categories;
    Card.Cards cards;
    Integer show_ad;

    public Long getTtp() {
        return ttp;
    }

    public void setTtp(Long ttp) {
        this.ttp = ttp;
    }

    public Integer getData_version() {
        return data_version;
    }

    public void setData_version(Integer data_version) {
        this.data_version = data_version;
    }

    public String getLink_upgrade() {
        return link_upgrade;
    }

    public void setLink_upgrade(String link_upgrade) {
        this.link_upgrade = link_upgrade;
    }

    public String getMsg_upgrade() {
        return msg_upgrade;
    }

    public void setMsg_upgrade(String msg_upgrade) {
        this.msg_upgrade = msg_upgrade;
    }

    public String getUrl_resource() {
        return url_resource;
    }

    public void setUrl_resource(String url_resource) {
        this.url_resource = url_resource;
    }

    public Category.Categories getCategories() {
        return categories;
    }

    public void setCategories(Category.Categories categories) {
        this.categories = categories;
    }

    public Card.Cards getCards() {
        return cards;
    }

    public void setCards(Card.Cards cards) {
        this.cards = cards;
    }

    public Integer getShow_ad() {
        return show_ad;
    }

    public void setShow_ad(Integer show_ad) {
        this.show_ad = show_ad;
    }
}
