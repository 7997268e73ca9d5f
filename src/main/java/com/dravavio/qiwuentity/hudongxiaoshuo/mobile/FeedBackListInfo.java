package com.dravavio.qiwuentity.hudongxiaoshuo.mobile;

import java.io.Serializable;

public class FeedBackListInfo implements Serializable {
}
