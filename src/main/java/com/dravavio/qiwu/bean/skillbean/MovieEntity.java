package com.dravavio.qiwu.bean.skillbean;

/**
 * A movie a movie search found (MovieInfoEntity's movies). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class MovieEntity {
}
