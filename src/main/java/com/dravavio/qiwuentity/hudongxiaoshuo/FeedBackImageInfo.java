package com.dravavio.qiwuentity.hudongxiaoshuo;

import java.io.Serializable;

public class FeedBackImageInfo implements Serializable {
}
