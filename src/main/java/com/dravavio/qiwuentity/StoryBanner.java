package com.dravavio.qiwuentity;

import java.io.Serializable;

public class StoryBanner implements Serializable {
}
