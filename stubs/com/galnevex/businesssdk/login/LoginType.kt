// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): how the user signed in.
package com.galnevex.businesssdk.login

enum class LoginType {
    NONE, MOBILE, TICKET
}
