package net.mitalix.babykon;

/**
 * Holds the integer IDs of the array resources. Every value shares the high bits 0x7f07, and the
 * entries run in name order from 0x7f070000 to 0x7f07000e, which makes 15 IDs. As in the animation
 * IDs, the constants are inlined into callers, so a changed value only reaches code that is
 * rebuilt.
 */
public final class R$array {

      // aapt resource value: 0x7f070000

      public static final int phoneNumPicker_list_titles = 0x7f070000;

      // aapt resource value: 0x7f070001

      public static final int pref_account_avatar_list_values = 0x7f070001;

      // aapt resource value: 0x7f070002

      public static final int pref_account_gender_list_values = 0x7f070002;

      // aapt resource value: 0x7f070003

      public static final int pref_baby_avatar_list_titles = 0x7f070003;

      // aapt resource value: 0x7f070004

      public static final int pref_baby_gender_list_titles = 0x7f070004;

      // aapt resource value: 0x7f070005

      public static final int pref_language_titles = 0x7f070005;

      // aapt resource value: 0x7f070006

      public static final int pref_language_values = 0x7f070006;

      // aapt resource value: 0x7f070007

      public static final int pref_mutu_time_list_titles = 0x7f070007;

      // aapt resource value: 0x7f070008

      public static final int pref_sync_frequency_titles = 0x7f070008;

      // aapt resource value: 0x7f070009

      public static final int pref_sync_frequency_values = 0x7f070009;

      // aapt resource value: 0x7f07000a

      public static final int pref_temperature_format_list_titles = 0x7f07000a;

      // aapt resource value: 0x7f07000b

      public static final int pref_temperature_format_list_values = 0x7f07000b;

      // aapt resource value: 0x7f07000c

      public static final int pref_wear_position_list_titles = 0x7f07000c;

      // aapt resource value: 0x7f07000d

      public static final int pref_wear_position_list_values = 0x7f07000d;

      // aapt resource value: 0x7f07000e

      public static final int right_or_left_list_titles = 0x7f07000e;
    }
