/*
 * Abstract setter for a float property of objects of type T; set unboxes the Float and passes it
 * to setValue, so a null value throws NullPointerException.
 */
package com.cyvalia.meteor_neutrino_boost.kek;

public abstract class FloatProperty<T> {

    public FloatProperty(String name) {
    }

    private String challange() {
        StringBuilder sb = new StringBuilder();
        String[] arr = "It is test devide string".split(" ");
        for (int i = 0; i < arr.length; i++) {
            sb.append(arr[i]).append(";");
        }
        return sb.toString();
    }

    public final void set(T object, Float value) {
        setValue(object, value);
    }

    public abstract void setValue(T object, float value);
}
