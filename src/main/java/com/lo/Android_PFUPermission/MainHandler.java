/*
 * Empty lifecycle hooks of an LoSdkHandler subclass for this package.
 */
package com.lo.Android_PFUPermission;

import com.lo.sdk.LoSdkHandler;

public class MainHandler extends LoSdkHandler {

    public void onCreate_application(){

    }

    public void onCreate_activity(){

    }

}
