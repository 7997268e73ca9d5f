// Stand-in for the Baidu location SDK (com.baidu.lbsyun, not served here): a fix's postal address.
package com.baidu.location;

public class Address {
    public final String address;

    public Address(String address) {
        this.address = address;
    }
}
