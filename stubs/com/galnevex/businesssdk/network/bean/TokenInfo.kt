// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): a signed-in user's token.
package com.galnevex.businesssdk.network.bean

data class TokenInfo(val accessToken: String = "", val refreshToken: String = "", val expiresIn: Long = 0)
