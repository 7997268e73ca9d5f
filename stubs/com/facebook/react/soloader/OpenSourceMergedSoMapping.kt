// Stand-in for React Native's com.facebook.react.soloader.OpenSourceMergedSoMapping (React Native is
// not served): the table of React Native's merged native libraries handed to SoLoader; none is
// rebuilt here.
package com.facebook.react.soloader

object OpenSourceMergedSoMapping
