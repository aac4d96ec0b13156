/*
 * Defines three fixed input kinds, with ordinals TEXT 0, PHONE 1 and PASSWORD 2.
 */
package cn.cylemex.user.data.module

enum class InputType {
    TEXT, PHONE, PASSWORD
}
