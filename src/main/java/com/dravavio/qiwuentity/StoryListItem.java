package com.dravavio.qiwuentity;

import java.io.Serializable;

public class StoryListItem implements Serializable {
}
