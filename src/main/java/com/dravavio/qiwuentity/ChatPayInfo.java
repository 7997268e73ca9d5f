package com.dravavio.qiwuentity;

import java.io.Serializable;

public class ChatPayInfo implements Serializable {
}
