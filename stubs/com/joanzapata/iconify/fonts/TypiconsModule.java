// Stand-in for Iconify's typicons module (not served): its font, with no icons since the code uses none.
package com.joanzapata.iconify.fonts;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class TypiconsModule implements IconFontDescriptor {
    @Override
    public String ttfFileName() {
        return "iconify/android-iconify-typicons.ttf";
    }

    @Override
    public Icon[] characters() {
        // Iconify's module returns all Typicons icons.
        return new Icon[0];
    }
}
