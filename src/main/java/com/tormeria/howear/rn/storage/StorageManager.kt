/*
 * Declares StorageManager with an empty companion object and no members.
 */
package com.tormeria.howear.rn.storage

class StorageManager {

    companion object

}
