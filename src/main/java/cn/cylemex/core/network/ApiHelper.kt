/*
 * Declares ApiHelper as a class with no members or behaviour.
 */
package cn.cylemex.core.network

class ApiHelper
