package net.mitalix.babykon;

/**
 * Holds the integer IDs of the animation resources, one public static final int per name. Every
 * value shares the high bits 0x7f04, and the low four hex digits count up by one in alphabetical
 * order of the names. For example, abc_fade_in is 0x7f040000, abc_fade_out is 0x7f040001 and
 * zoom_up_exit is 0x7f04002b, which makes 44 entries. Each field is a compile-time constant, so
 * Java copies the number into every class that reads it. Editing a value here leaves already-built
 * callers holding the old number. Because the numbers follow name order, adding a name in the
 * middle would move every later value by one. The header of this package asks that these files not
 * be edited by hand.
 */
public final class R$anim {

      // aapt resource value: 0x7f040000

      public static final int abc_fade_in = 0x7f040000;

      // aapt resource value: 0x7f040001

      public static final int abc_fade_out = 0x7f040001;

      // aapt resource value: 0x7f040002

      public static final int abc_grow_fade_in_from_bottom = 0x7f040002;

      // aapt resource value: 0x7f040003

      public static final int abc_popup_enter = 0x7f040003;

      // aapt resource value: 0x7f040004

      public static final int abc_popup_exit = 0x7f040004;

      // aapt resource value: 0x7f040005

      public static final int abc_shrink_fade_out_from_bottom = 0x7f040005;

      // aapt resource value: 0x7f040006

      public static final int abc_slide_in_bottom = 0x7f040006;

      // aapt resource value: 0x7f040007

      public static final int abc_slide_in_top = 0x7f040007;

      // aapt resource value: 0x7f040008

      public static final int abc_slide_out_bottom = 0x7f040008;

      // aapt resource value: 0x7f040009

      public static final int abc_slide_out_top = 0x7f040009;

      // aapt resource value: 0x7f04000a

      public static final int design_bottom_sheet_slide_in = 0x7f04000a;

      // aapt resource value: 0x7f04000b

      public static final int design_bottom_sheet_slide_out = 0x7f04000b;

      // aapt resource value: 0x7f04000c

      public static final int design_fab_in = 0x7f04000c;

      // aapt resource value: 0x7f04000d

      public static final int design_fab_out = 0x7f04000d;

      // aapt resource value: 0x7f04000e

      public static final int design_snackbar_in = 0x7f04000e;

      // aapt resource value: 0x7f04000f

      public static final int design_snackbar_out = 0x7f04000f;

      // aapt resource value: 0x7f040010

      public static final int fade_in = 0x7f040010;

      // aapt resource value: 0x7f040011

      public static final int fade_out = 0x7f040011;

      // aapt resource value: 0x7f040012

      public static final int head_in = 0x7f040012;

      // aapt resource value: 0x7f040013

      public static final int head_out = 0x7f040013;

      // aapt resource value: 0x7f040014

      public static final int hold = 0x7f040014;

      // aapt resource value: 0x7f040015

      public static final int motionless = 0x7f040015;

      // aapt resource value: 0x7f040016

      public static final int push_bottom_in = 0x7f040016;

      // aapt resource value: 0x7f040017

      public static final int push_bottom_out = 0x7f040017;

      // aapt resource value: 0x7f040018

      public static final int push_top_in = 0x7f040018;

      // aapt resource value: 0x7f040019

      public static final int push_top_in2 = 0x7f040019;

      // aapt resource value: 0x7f04001a

      public static final int push_top_out = 0x7f04001a;

      // aapt resource value: 0x7f04001b

      public static final int push_top_out2 = 0x7f04001b;

      // aapt resource value: 0x7f04001c

      public static final int slide_down_out = 0x7f04001c;

      // aapt resource value: 0x7f04001d

      public static final int slide_in_from_left = 0x7f04001d;

      // aapt resource value: 0x7f04001e

      public static final int slide_in_from_right = 0x7f04001e;

      // aapt resource value: 0x7f04001f

      public static final int slide_left_in = 0x7f04001f;

      // aapt resource value: 0x7f040020

      public static final int slide_left_out = 0x7f040020;

      // aapt resource value: 0x7f040021

      public static final int slide_out_to_left = 0x7f040021;

      // aapt resource value: 0x7f040022

      public static final int slide_out_to_right = 0x7f040022;

      // aapt resource value: 0x7f040023

      public static final int slide_right_in = 0x7f040023;

      // aapt resource value: 0x7f040024

      public static final int slide_right_out = 0x7f040024;

      // aapt resource value: 0x7f040025

      public static final int slide_up_in = 0x7f040025;

      // aapt resource value: 0x7f040026

      public static final int voice_from_icon = 0x7f040026;

      // aapt resource value: 0x7f040027

      public static final int voice_to_icon = 0x7f040027;

      // aapt resource value: 0x7f040028

      public static final int zoom_down_enter = 0x7f040028;

      // aapt resource value: 0x7f040029

      public static final int zoom_down_exit = 0x7f040029;

      // aapt resource value: 0x7f04002a

      public static final int zoom_up_enter = 0x7f04002a;

      // aapt resource value: 0x7f04002b

      public static final int zoom_up_exit = 0x7f04002b;
    }
