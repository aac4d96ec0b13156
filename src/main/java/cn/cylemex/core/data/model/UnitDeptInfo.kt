/*
 * Holds a unit's name and id together with a department's name and id as one immutable value.
 */
package cn.cylemex.core.data.model

data class UnitDeptInfo(val unitName: String, val unitId: Long, val deptName: String, val deptId: Long)
