/*
 * Pairs a reward notice with the time it was updated, as a value type with equality, hashing and
 * text built from both fields.
 */
package unnamed;

import com.priteza.tempovpn.ktor.TempoRewardNoticeBean;

public final class SavedRewardNotice {
   public final TempoRewardNoticeBean notice;
   public final long updatedAt;

   static {
      TempoRewardNoticeBean.Companion companion = TempoRewardNoticeBean.Companion;
   }

   public SavedRewardNotice(long updatedAt, TempoRewardNoticeBean notice) {
      this.notice = notice;
      this.updatedAt = updatedAt;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Calls equals on this notice, so the notice must be non-null. Both the notice and the
         // timestamp must match.
         return other instanceof SavedRewardNotice && this.notice.equals(((SavedRewardNotice) other).notice) && this.updatedAt == ((SavedRewardNotice) other).updatedAt;
      }
   }

   @Override
   public final int hashCode() {
      // Combines the notice's hash times 31 with the timestamp's hash.
      int result = this.notice.hashCode() * 31;
      return Long.hashCode(this.updatedAt) + result;
   }

   @Override
   public final String toString() {
      return "SavedNotice(notice=" + this.notice + ", updatedAt=" + this.updatedAt + ")";
   }
}
