/*
 * Device view model that adds nothing to BaseDeviceViewModel.
 */
package com.tormeria.howear.view.home.device.viewmodel

class JacketDeviceViewModel : BaseDeviceViewModel() {

}
