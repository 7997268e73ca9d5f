package com.dravavio.qiwuentity;

import java.io.Serializable;

public class StoryInfo implements Serializable {
}
