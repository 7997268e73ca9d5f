package com.dravavio.qiwuentity;

import java.io.Serializable;

public class RecommendTipsEntity implements Serializable {
}
