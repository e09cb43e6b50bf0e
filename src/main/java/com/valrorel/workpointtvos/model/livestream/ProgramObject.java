/*
 * Carries one program between the API and the screens. Gson fills the annotated fields by their
 * exact JSON keys, and Parceler copies the package-visible fields when the object is wrapped for a
 * Bundle, as RerunDetailTVFragment does. Every value stays the string the API sent, so onair and
 * onairTime are kept as raw text and never parsed.
 */
package com.valrorel.workpointtvos.model.livestream;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One program as the API sends it; Parceler-wrapped when passed between screens, so fields stay
 * package-visible.
 */
@Parcel
public class ProgramObject {

    /**
     * RerunDetailTVFragment passes this id to RerunDetailPresenter, which loads the program's
     * episodes with it.
     */
    @SerializedName("ProgramID")
    String programId;

    @SerializedName("Description")
    String description;

    @SerializedName("Title")
    String title;

    @SerializedName("Type")
    String type;

    @SerializedName("Image")
    String image;

    /**
     * The key is "Onair", while SearchEntity reads "OnAir"; Gson matches names exactly, so the two
     * classes read different JSON keys.
     */
    @SerializedName("Onair")
    String onair;

    @SerializedName("OnairTime")
    String onairTime;

    @SerializedName("Channel")
    String channel;

    @SerializedName("Link")
    String link;

    // Filled on the client, never part of the JSON.
    PaletteColors paletteColors;

    /**
     * Gson and Parceler both build instances through this no-argument constructor and then set the
     * fields.
     */
    public ProgramObject() {
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOnair() {
        return onair;
    }

    public void setOnair(String onair) {
        this.onair = onair;
    }

    public String getOnairTime() {
        return onairTime;
    }

    public void setOnairTime(String onairTime) {
        this.onairTime = onairTime;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public PaletteColors getPaletteColors() {
        return paletteColors;
    }

    public void setPaletteColors(PaletteColors paletteColors) {
        this.paletteColors = paletteColors;
    }
}
