package com.dravavio.qiwuentity;

import java.io.Serializable;

public class PayTypeEntity implements Serializable {
}
