/*
 * Declares BankCameraActivity as an empty class with no supertype or members.
 */
package com.elrazo.hkshanghutong.view.camera.activity

class BankCameraActivity
