package com.dravavio.qiwuentity;

import java.io.Serializable;

public class Label implements Serializable {
}
