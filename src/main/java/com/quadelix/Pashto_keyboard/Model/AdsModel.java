/*
 * Plain data holder for one promoted app: its title, image URL and app link, each read and written
 * through a getter and setter.
 */
package com.quadelix.Pashto_keyboard.Model;

public class AdsModel {
    private String title;
    private String imageUrl;
    private String urlApp;

    public String getUrlApp() {
        return urlApp;
    }

    public void setUrlApp(String urlApp) {
        this.urlApp = urlApp;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAppTitle() {
        return title;
    }

    public void setAppTitle(String title) {
        this.title = title;
    }
}
