/*
 * Reads the three payV2 result fields from the raw map; a null map or a missing key leaves that
 * field null.
 */
package bean

/**
 * 支付宝 payV2 返回的结果（resultStatus、result、memo）
 */
class AlipayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
