package com.ixdeza.phonelog;

public final class R {
    public static final class attr {
        public static final int min = 0x7f010000;
        public static final int max = 0x7f010001;
        public static final int value = 0x7f010002;
    }
    public static final class dimen {
        public static final int call_log_list_contact_photo_size = 0x7f050000;
        public static final int menu_item_text_size = 0x7f050001;
    }
    public static final class drawable {
        public static final int ic_account = 0x7f020000;
        public static final int ic_call = 0x7f020001;
        public static final int ic_settings = 0x7f020002;
        public static final int ic_sms = 0x7f020003;
        public static final int menu = 0x7f020004;
        public static final int menu_item = 0x7f020005;
        public static final int phonelog = 0x7f020006;
    }
    public static final class id {
        public static final int phone_out_duration = 0x7f090000;
        public static final int phone_out_count = 0x7f090001;
        public static final int phone_out_list = 0x7f090002;
        public static final int delete_question = 0x7f090003;
        public static final int phone_contact_picture = 0x7f090004;
        public static final int phone_number_or_name = 0x7f090005;
        public static final int call_count = 0x7f090006;
        public static final int call_duration = 0x7f090007;
        public static final int sms_contact_picture = 0x7f090008;
        public static final int sms_number_or_name = 0x7f090009;
        public static final int sms_count = 0x7f09000a;
        public static final int month_cycle = 0x7f09000b;
        public static final int fragment_view = 0x7f09000c;
        public static final int content_frame = 0x7f09000d;
        public static final int number_picker = 0x7f09000e;
        public static final int sms_out_count = 0x7f09000f;
        public static final int sms_out_list = 0x7f090010;
        public static final int action_sms = 0x7f090011;
        public static final int action_call = 0x7f090012;
        public static final int action_settings = 0x7f090013;
        public static final int cycle_picker_button_ok = 0x7f090014;
    }
    public static final class layout {
        public static final int call_log_fragment = 0x7f030000;
        public static final int delete_preference = 0x7f030001;
        public static final int delete_preference_dialog = 0x7f030002;
        public static final int item_phone_contact = 0x7f030003;
        public static final int item_sms_contact = 0x7f030004;
        public static final int log_fragment = 0x7f030005;
        public static final int main = 0x7f030006;
        public static final int number_picker_dialog = 0x7f030007;
        public static final int sms_log_fragment = 0x7f030008;
        public static final int settings = 0x7f030009;
    }
    public static final class menu {
        public static final int main_activity_menu = 0x7f080000;
    }
    public static final class string {
        public static final int app_name = 0x7f060000;
        public static final int phone_out_duration = 0x7f060001;
        public static final int phone_out_count = 0x7f060002;
        public static final int sms_out_count = 0x7f060003;
        public static final int cycle_picker_title = 0x7f060004;
        public static final int cycle_picker_change = 0x7f060005;
        public static final int cycle_picker_button = 0x7f060006;
        public static final int tab_call = 0x7f060007;
        public static final int tab_sms = 0x7f060008;
        public static final int h = 0x7f060009;
        public static final int m = 0x7f06000a;
        public static final int s = 0x7f06000b;
        public static final int open_drawer = 0x7f06000c;
        public static final int close_drawer = 0x7f06000d;
        public static final int menu_settings = 0x7f06000e;
        public static final int setting_exception = 0x7f06000f;
        public static final int setting_add_exception = 0x7f060010;
        public static final int setting_exception_list = 0x7f060011;
        public static final int setting_del_number_title = 0x7f060012;
        public static final int setting_del_ok = 0x7f060013;
        public static final int setting_del_cancel = 0x7f060014;
        public static final int contact_picture = 0x7f060015;
    }
    public static final class style {
        public static final int menu_item = 0x7f070000;
        public static final int menu_separator = 0x7f070001;
    }
    public static final class styleable {
        /** Attributes that can be used with a NumberPickerPreference.
             <p>Includes the following attributes:</p>
             <table class="jd-tagtable">
                <thead>
                    <tr>
                        <th>Attribute</th>
                        <th>Description</th>
                    </tr>
                </thead>
                <tbody>
                <tr><td><code>{@link #NumberPickerPreference_max com.ixdeza.phonelog:max}</code></td><td></td></tr>
                <tr><td><code>{@link #NumberPickerPreference_min com.ixdeza.phonelog:min}</code></td><td></td></tr>
                <tr><td><code>{@link #NumberPickerPreference_value com.ixdeza.phonelog:value}</code></td><td></td></tr>
                </tbody>
             </table>
             @see #NumberPickerPreference_max
             @see #NumberPickerPreference_min
             @see #NumberPickerPreference_value
           */
        public static final int[] NumberPickerPreference = {
                0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
                <p>This symbol is the offset where the {@link com.ixdeza.phonelog.R.attr#max}
                attribute's value can be found in the {@link #NumberPickerPreference} array.

                */
        public static final int NumberPickerPreference_max = 1;
        /**
                <p>This symbol is the offset where the {@link com.ixdeza.phonelog.R.attr#min}
                attribute's value can be found in the {@link #NumberPickerPreference} array.

                */
        public static final int NumberPickerPreference_min = 0;
        /**
                <p>This symbol is the offset where the {@link com.ixdeza.phonelog.R.attr#value}
                attribute's value can be found in the {@link #NumberPickerPreference} array.

                */
        public static final int NumberPickerPreference_value = 2;
    };
    public static final class xml {
        public static final int settings = 0x7f040000;
    }
}
