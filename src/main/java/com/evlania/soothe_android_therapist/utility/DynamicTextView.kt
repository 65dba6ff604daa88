/*
 * Declares an empty class with no members, constructor or behaviour.
 */
package com.evlania.soothe_android_therapist.utility

class DynamicTextView
