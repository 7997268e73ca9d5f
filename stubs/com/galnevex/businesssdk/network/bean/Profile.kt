// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): a user's profile.
package com.galnevex.businesssdk.network.bean

data class Profile(val uid: String = "", val nickname: String = "", val avatarUrl: String = "")
