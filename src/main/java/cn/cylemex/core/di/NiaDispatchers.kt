package cn.cylemex.core.di

/**
 * 协程调度器
 */
enum class NiaDispatchers {

    /**
     * 指示协程调度程序应用于比 IO 计算量更大的任务。
     * @see Dispatchers.Default
     */
    Default,

    /**
     * 指示协程调度程序应专用于 IO 任务
     */
    IO
}
