package app.billing;

import java.util.ArrayList;

/**
 * Mutable holder with public fields; nothing here checks their values.
 */
public final class SettingsData {

    public boolean enabled;
    public String name;
    public String version;
    public SettingsEntry config;
    public billingutil.FixedList info;
    public ArrayList entries;
    public boolean hasFlag;

    public static final class SettingsResult{

        public final ProductListing result;
        public final String message;

        /**
         * Copies both references once, so later changes to the builder do not reach this result.
         */
        public SettingsResult(SettingsResultBuilder result) {
            this.result = result.result;
            this.message = result.message;
        }
        public static final class SettingsResultBuilder{
            public ProductListing result;
            public String message;
        }

    }


    public static final class SettingsEntry {
        public String label;
        public String value;
        /**
         * count starts at zero, while label and value start null.
         */
        public int count = 0;
    }

}
