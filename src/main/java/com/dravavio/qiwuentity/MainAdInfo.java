package com.dravavio.qiwuentity;

import java.io.Serializable;

public class MainAdInfo implements Serializable {
}
