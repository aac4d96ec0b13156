/*
 * Wraps suspend network calls that return ApiResponse into NetResult values, running each call on
 * an injectable IO dispatcher. The strict and loose entry points share one private routine. It
 * turns an unsuccessful response code into a Failure carrying ApiException and, in strict mode,
 * also turns a null data field into a Failure. Any other exception becomes a Failure, except
 * coroutine cancellation, which is rethrown. The AES variant decrypts the string payload and
 * parses it with Gson into the requested type, while flowOnIo moves a Flow's upstream onto the
 * same dispatcher.
 */
package cn.cylemex.core.data.repository

import cn.cylemex.core.network.ApiException
import cn.cylemex.core.network.ApiResponse
import cn.cylemex.core.utils.AESUtil
import cn.cylemex.core.utils.NetResult

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * # 基础仓库类
 *
 * 提供API调用的通用方法
 *
 * - 提供严格/宽松两种API调用方式
 * - 统一异常处理和结果封装
 * - 支持Flow的调度器切换
 *
 * @property ioDispatcher IO调度器实例（默认[Dispatchers.IO]）
 *
 * 示例用法：
 *
 *val result = repository.apiCallStrict { api.getData() } // 严格模式
 *
 *val looseResult = repository.apiCallLoose { api.getArticleList() } // 宽松模式
 */
open class BaseRepository(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * 核心API调用方法
     *
     * @param call API调用函数
     * @param allowNull 是否允许返回值为空
     * @param showErrorMessage 是否显示错误消息
     * @return 封装后的网络结果
     *
     * 实现逻辑：
     *
     *1. 在IO调度器执行
     *2. 校验响应码是否成功
     *3. 根据allowNull校验data字段
     *4. 捕获异常返回Failure
     */
    private suspend fun <T> apiCall(
        call: suspend () -> ApiResponse<T>,
        allowNull: Boolean = false,
        showErrorMessage: Boolean = false
    ): NetResult<T> {
        return try {
            // The call runs inside withContext so the caller's dispatcher is not blocked;
            // exceptions thrown inside reach the catch clauses below.
            withContext(ioDispatcher) {
                val response = call()
                // Branch order matters: the response code is checked first, so a failed response
                // with null data reports the ApiException rather than the null-data error.
                when {
                    !response.isSuccess -> NetResult.Failure(
                        exception = ApiException(response.responseCode,response.responseMsg), showErrorMessage = showErrorMessage
                    )
                    // Only strict mode rejects null data; with allowNull true, null data falls
                    // through to Success(null).
                    response.data == null && !allowNull -> NetResult.Failure(
                        exception = Exception("Response data is null but not allowed"), showErrorMessage = showErrorMessage
                    )
                    else -> NetResult.Success(if (allowNull) response.data else response.data!!)
                }
            }
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so without this rethrow the next clause would
            // swallow cancellation and return a Failure.
            throw e
        } catch (e: Exception) {
            NetResult.Failure(exception = e, showErrorMessage = showErrorMessage)
        }
    }

    /**
     * 宽松模式API调用（允许null值）
     */
    suspend fun <T> apiCallLoose(
        showErrorMessage: Boolean = false,
        call: suspend () -> ApiResponse<T>,
    ): NetResult<T?> {
        // The result type is NetResult<T?> because Success may carry null here.
        return apiCall(call, true, showErrorMessage)
    }

    /**
     * 严格模式API调用（禁止null值）
     */
    suspend fun <T> apiCallStrict(
        showErrorMessage: Boolean = false,
        call: suspend () -> ApiResponse<T>,
    ): NetResult<T> {
        return apiCall(call, false, showErrorMessage)
    }

    /**
     * AES加密API调用方法
     *
     * @param call API调用函数（返回加密数据）
     * @param typeToken 响应数据类型Token
     * @return 解密后的结构化结果
     *
     * 实现流程：
     *
     *1. 获取加密响应数据
     *2. 使用AESUtil解密数据
     *3. 通过Gson转换为目标类型
     */
    suspend fun <T> apiRequestAes(
        call: suspend () -> ApiResponse<String>,
        typeToken: TypeToken<T>,
        showErrorMessage: Boolean = false
    ): NetResult<T> {
        return try {
            withContext(ioDispatcher) {
                val response = call()
                if(!response.isSuccess){
                    // return@withContext leaves only the lambda, so this Failure becomes the value
                    // of withContext.
                    return@withContext NetResult.Failure(exception = ApiException(response.responseCode,response.responseMsg), showErrorMessage = showErrorMessage)
                }
                // Exceptions from decryption or parsing are turned into a Failure by the catch
                // below.
                val jsonText = AESUtil.decryptStr(response.data)
                // typeToken.type keeps generic arguments such as a list's element type, which a
                // plain class reference would lose.
                val data: T = GsonUtils.fromJson(jsonText, typeToken.type)
                NetResult.Success(data)
            }
        }catch (e: CancellationException){
            throw e
        }catch (e: Exception){
            NetResult.Failure(exception = e, showErrorMessage = showErrorMessage)
        }
    }

    /**
     * 将Flow的执行上下文切换到IO调度器
     */
    fun <T> flowOnIo(flow: Flow<T>): Flow<T> = flow.flowOn(ioDispatcher)
}
