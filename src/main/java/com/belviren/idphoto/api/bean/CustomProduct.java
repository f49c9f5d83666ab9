/*
 * Builds a Product for a user-defined size by passing the Product constructor fixed values:
 * CUSTOMIZE_ID, an empty description, type id -1, DPI 300, zero hot and template flags, the list
 * 1, 3, 2, 4, and customizable true. Only the name, size and minimum size come from the caller,
 * and isPx is kept as given.
 */
package com.belviren.idphoto.api.bean;

import java.io.Serializable;
import java.util.Arrays;

public class CustomProduct extends Product implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final long CUSTOMIZE_ID = -1;

    public static final int DPI = 300;

    public final boolean isPx;

    public CustomProduct(
            String name,
            boolean isPx,
            int height,
            int width,
            int minHeight,
            int minWidth
    ) {
        super(
                CUSTOMIZE_ID,
                name,
                "", //describe
                -1, //typeId
                DPI, //dpi
                height, //height
                width, //width
                minHeight, //minHeight
                minWidth, //minWidth
                0, //isHot
                0, //isUserTemplate
                Arrays.asList(
                        1,
                        3,
                        2,
                        4
                ),
                true //isCustomizable
        );

        this.isPx = isPx;
    }

}
