package com.ralsato.ui.createaccount.devicedetails;

import com.ralsato.model.Device;

/** Interface which is used for fragments which may need a device
 * passed down to them to operate correctly
 */
public interface HasDeviceInterface {

    /**
     * Supplies the device that the implementing fragment operates on.
     */
    Device getDevice();
}
