package com.dravavio.qiwuentity.hudongxiaoshuo.mobile;

import java.io.Serializable;

public class AppShareConfig implements Serializable {
}
