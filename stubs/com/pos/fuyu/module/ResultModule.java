// Stand-in for the mobile POS card-reader payment result (the app reads none of its fields; never produced here).
package com.pos.fuyu.module;

public class ResultModule {
}
