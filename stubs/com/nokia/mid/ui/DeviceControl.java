// Stand-in for the Nokia UI API's DeviceControl: there is no phone backlight here, so
// setLights does nothing.
package com.nokia.mid.ui;

public class DeviceControl {

    public static void setLights(int num, int level) {
    }
}
