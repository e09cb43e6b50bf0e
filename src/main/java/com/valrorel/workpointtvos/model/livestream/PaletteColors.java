package com.valrorel.workpointtvos.model.livestream;

import org.parceler.Parcel;

/**
 * Text colours picked for a program's details screen.
 */
@Parcel
public class PaletteColors {

    /**
     * Package-visible so Parceler can fill them directly. There are no setters.
     */
    int titleColor;
    int textColor;

    public PaletteColors() {
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
