/*
 * Declares an empty package-private class that has no members.
 */
package com.taltara.YKTCProject.ui.activity;

class DeviceMainActivity{

}
