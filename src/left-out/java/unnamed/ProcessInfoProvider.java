/*
 * Supplies the session id and this process's id and name, each computed lazily except the pid. It
 * also adds the current process to a map of process data keyed by session id.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.sessions.ProcessData;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProcessInfoProvider {
   public boolean initialized;
   public final Context context;
   public final LazyValue sessionIdProvider;
   public final int pid;
   public final LazyValue processNameProvider;
   public final LazyValue fallbackProvider;

   public ProcessInfoProvider(Context context, SessionGeneratorProvider sessionIdGeneratorProvider) {
      this.context = context;
      this.sessionIdProvider = new LazyValue(new ProcessInfoLambda(this, 0));
      // The pid is captured once, at construction.
      this.pid = android.os.Process.myPid();
      this.processNameProvider = new LazyValue(new ReleaseTask(13, sessionIdGeneratorProvider));
      this.fallbackProvider = new LazyValue(new ProcessInfoLambda(this, 1));
   }

   public final String getSessionId() {
      return (String) this.sessionIdProvider.getValue();
   }

   /**
    * Copies the input into an insertion-ordered map so the caller's map is left as it was. It then
    * puts this process under the session id, replacing any entry already there. Null input gives a
    * one-entry map.
    */
   public final Map addCurrentProcess(Map coldProcessesData) {
      LazyValue processNameProvider = this.processNameProvider;
      if (coldProcessesData != null) {
         Map processes = new LinkedHashMap<>(coldProcessesData);
         processes.put(this.getSessionId(), new ProcessData(android.os.Process.myPid(), (String) processNameProvider.getValue()));
         return MapUtils.toMap(processes);
      }

      return Collections.singletonMap(this.getSessionId(), new ProcessData(android.os.Process.myPid(), (String) processNameProvider.getValue()));
   }
}
