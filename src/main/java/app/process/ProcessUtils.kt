/*
 * Gathers details about this app's processes for crash reports. getSameUidProcesses reads the
 * ActivityManager's running processes, keeps those with this app's uid and turns each into a
 * ProcessDetailsRecord. getCurrentProcess picks the entry for this pid, or builds one through
 * buildProcessInfo. Each builder sets fields and ORs flags into setBits as it goes.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import app.report.CrashReport
import app.report.ProcessDetailsRecord

/**
 ** 프로세스 유틸 클래스
 */
class ProcessUtils {

    companion object {
        /**
         * Shared instance; the constructor stays public, so other instances can still be made.
         */
        val instance = ProcessUtils()
    }

    fun buildProcessInfo(processName: String, pid: Int = 0, importance: Int = 0): ProcessDetailsRecord = ProcessDetailsRecord.Builder().apply {
        this.processName = processName
        this.pid = pid
        setBits = (setBits.toInt() or 1).toByte()
        this.importance = importance
        isDefaultProcess = false
        // Bits 2 and 4 mark importance and isDefaultProcess as set, as in getSameUidProcesses, so
        // setBits ends at 1|2|4 = 7.
        setBits = (setBits.toInt() or 2 or 4).toByte()
    }.build()

    /**
     * 동일한 유저 아이디로 실행된 프로세스 목록
     */
    fun getSameUidProcesses(context: Context): ArrayList<ProcessDetailsRecord> = context.applicationInfo.uid.let { uid ->
        context.applicationInfo.processName.let { packageName ->
            context.getSystemService(Context.ACTIVITY_SERVICE).let { it as? ActivityManager }
                    ?.runningAppProcesses?.filterNotNull()?.filter {
                        it.uid == uid
                    }?.map {
                        ProcessDetailsRecord.Builder().apply {
                            // A single running process with a null name makes the whole call
                            // throw.
                            processName = it.processName ?: throw NullPointerException("Null processName")
                            pid = it.pid
                            setBits = (setBits.toInt() or 1).toByte()
                            importance = it.importance
                            setBits = (setBits.toInt() or 2).toByte()
                            // True only for the process whose name equals the application's main
                            // process name.
                            isDefaultProcess = it.processName == packageName
                            setBits = (setBits.toInt() or 4).toByte()
                        }.build()
                    }
        }
    }?.run {
        // Gives an empty list when the service is not an ActivityManager or no process list is
        // returned.
        ArrayList(this)
    } ?: ArrayList()

    /**
     * 현재 프로세스 정보
     */
    fun getCurrentProcess(context: Context): CrashReport.Session.Event.Application.ProcessDetails = android.os.Process.myPid().let { processId ->
        getSameUidProcesses(context).firstOrNull {
            // With no match, the fallback has importance 0 and isDefaultProcess false, and takes
            // its name from myProcessName on API 33+, Application.getProcessName on 28–32, and
            // otherwise "".
            it.pid == processId
        } ?: buildProcessInfo(
                processName = if (Build.VERSION.SDK_INT >= 33) {
                    android.os.Process.myProcessName()
                } else if (Build.VERSION.SDK_INT >= 28) {
                    Application.getProcessName() ?: ""
                } else {
                    ""
                }, pid = processId
        )
    }
}
