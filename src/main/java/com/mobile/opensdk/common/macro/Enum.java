/*
 * Groups two enums: ConnType pairs a name with an int code (P2P 0, DDNS 1, ALI 2), and DevType
 * maps IpCamera to AppMacro.DEV_IPCAMERA.
 */
package com.mobile.opensdk.common.macro;

public class Enum {

    public enum ConnType {
        P2P("P2P", 0),
        DDNS("DDNS", 1),
        ALI("ALI", 2);
        private String name;
        /**
         * The codes are given explicitly rather than taken from ordinal(), so reordering the
         * constants keeps them.
         */
        private int value;

        ConnType(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DevType {
        IpCamera(AppMacro.DEV_IPCAMERA);
        private int value;

        DevType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
