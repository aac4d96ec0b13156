/*
 * Declares an empty interface, so implementers need supply no members.
 */
package cn.cylemex.user.data.local

interface LocalDataSource
