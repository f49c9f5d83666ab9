/*
 * Static switch-based checks that report whether a category code falls outside a given set.
 */
package com.belviren.idphoto.bean;

public final class ModelUtils {

    /**
     * Returns false only for the codes 4, 5, 6 and 7.
     */
    public static boolean isNotCategory4To7(int categoryType) {
        switch (categoryType) {
            case 4:
            case 5:
            case 6:
            case 7:
                return false;
        }

        return true;
    }

    public static boolean isNotCategory6(int categoryType) {
        switch (categoryType) {
            case 6:
                return false;
        }

        return true;
    }
}
