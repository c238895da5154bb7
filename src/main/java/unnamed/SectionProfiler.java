/*
 * Times nested sections by path. startSection joins the name onto the current path and pushes the
 * path and System.nanoTime() onto two parallel stacks. endSection pops both, adds the elapsed
 * nanoseconds to totals under that path and restores the parent path. getSectionBreakdown turns
 * the totals of one path's direct children into ProfileEntry percentages and then decays every
 * total by 5%. Recording needs both active and enabled, and each startSection needs a matching
 * endSection while both stay true.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SectionProfiler {
   private boolean active;
   /**
    * Maps a full section path to its accumulated nanoseconds as a Long; values stay until reset
    * and shrink by 5% on each breakdown.
    */
   private final Map totals;
   public boolean enabled;
   private final List sectionStack = Lists.newArrayList();
   /**
    * Hashes of two fixed names, computed once so that startSection can rule out most names with an
    * int comparison before calling equals.
    */
   private static final int disableHash;
   private static final Logger logger = LogManager.getLogger();
   private String currentSection;
   private final List startTimes = Lists.newArrayList();
   private static final int enableHash;
   public boolean defaultEnabled = true;

   public List getSectionBreakdown(String section) {
      this.active = this.defaultEnabled;
      // When inactive, the result is a single placeholder entry at 0%; when active but not
      // enabled, the result is null, so callers must handle both.
      if (!this.active) {
         return new ArrayList(
            Arrays.asList(new ProfileEntry[]{new ProfileEntry(q.q[0x1f6 & 0x4574], 0.0, 0.0)}));
      } else if (!this.enabled) {
         return null;
      } else {
         // The root total is read from a fixed key and is 0 when absent; the section's own total
         // defaults to -1 so a missing path never raises childTotal.
         long rootTotal = this.totals.containsKey(q.q[0x23f4 & ~0x2e81])
            ? ((Long) this.totals.get(q.q[0x5f4 & 0x5b7d])).longValue()
            : 0L;
         long sectionTotal = this.totals.containsKey(section)
            ? ((Long) this.totals.get(section)).longValue()
            : -1L;
         ArrayList entries = Lists.newArrayList();
         // The separator is appended so the prefix match below finds only children, not sibling
         // paths that share leading characters.
         if (section.length() > 0) {
            section = section + q.q[0x1a7d & ~0x5b0e];
         }

         long childTotal = 0L;

         for (Object key : this.totals.keySet()) {
            // Direct children only: keys longer than the prefix that start with it and contain no
            // further separator past its first following character.
            if (((String)key).length() > section.length()
               && ((String)key).startsWith(section)
               && ((String)key).indexOf(q.q[0xa71 & 0xfb], section.length() + 1)
                  < 0) {
               childTotal += (Long) this.totals.get(key);
            }
         }

         float childSum = (float)childTotal;
         // Raising childTotal to the section's own total keeps time not covered by children, and
         // rootTotal is kept at least that large, so no percentage exceeds 100.
         if (childTotal < sectionTotal) {
            childTotal = sectionTotal;
         }

         if (rootTotal < childTotal) {
            rootTotal = childTotal;
         }

         for (String name : (Set<String>) this.totals.keySet()) {
            if (name.length() > section.length()
               && name.startsWith(section)
               && name.indexOf(q.q[~0x7d86 & 0x3971], section.length() + 1)
                  < 0) {
               long time = (Long) this.totals.get(name);
               // With a section total of 100, children of 60 and 20, and a root of 400, the
               // children get 60% and 20% relative and 15% and 5% global.
               double relative = (double)time * 100.0 / (double)childTotal;
               double global = (double)time * 100.0 / (double)rootTotal;
               String childName = name.substring(section.length());
               entries.add(new ProfileEntry(childName, relative, global));
            }
         }

         for (Object key : this.totals.keySet()) {
            // The integer decay by 950/1000 runs after the percentages are taken; a total of 1
            // falls to 0 but its key stays.
            this.totals.put(key, (Long) this.totals.get(key) * 950L / 1000L);
         }

         // The uncovered remainder becomes its own entry under a fixed name: 100 - 80 = 20 gives
         // 20% relative and 5% global in the example above.
         if ((float)childTotal > childSum) {
            entries.add(
               new ProfileEntry(
                  q.q[0x79f5 & ~0x7e8a],
                  (double)((float)childTotal - childSum)
                     * 100.0
                     / (double)childTotal,
                  (double)((float)childTotal - childSum)
                     * 100.0
                     / (double)rootTotal
               )
            );
         }

         // Children sort by descending relative share, then the section's own row, at 100%
         // relative, is inserted first; its name carries the appended separator.
         Collections.sort((List<Comparable>)entries);
         entries.add(
            0,
            new ProfileEntry(
               section,
               100.0,
               (double)childTotal * 100.0 / (double)rootTotal
            )
         );
         return entries;
      }
   }

   public String getCurrentSection() {
      return this.sectionStack.size() == 0
         ? q.q[0x577 & 0x337e]
         : (String)this.sectionStack.get(this.sectionStack.size() - 1);
   }

   /** The crash reports' "profiler position" detail: the section under way. */
   public String getResults() { return this.getCurrentSection(); }

   public String describeChunks() { return this.getCurrentSection(); }

   /**
    * Needs an earlier matching startSection; with empty stacks, remove(-1) throws
    * IndexOutOfBoundsException.
    */
   public void endSection() {
      if (this.active && this.enabled) {
         long now = System.nanoTime();
         long start = ((Long)this.startTimes
               .remove(this.startTimes.size() - 1))
            .longValue();
         this.sectionStack
            .remove(this.sectionStack.size() - 1);
         long elapsed = now - start;
         if (this.totals.containsKey(this.currentSection)) {
            this.totals.put(this.currentSection,
               (Long) this.totals.get(this.currentSection) + elapsed);
         } else {
            this.totals.put(this.currentSection, elapsed);
         }

         // Sections over 100 ms (100000000 ns) log a warning with the time in milliseconds.
         if (elapsed > 100000000L) {
            logger.warn(q.q[~0x6c02 & 0x973]
                  + this.currentSection
                  + q.q[0x77a & ~0x608]
                  + (double)elapsed / 1000000.0
                  + q.q[0x973 & 0x3373]);
         }

         this.currentSection = !this.sectionStack
               .isEmpty()
            ? (String)this.sectionStack.get(this.sectionStack.size() - 1)
            : q.q[0x2090 & 0x1510];
      }
   }

   public void reset() {
      this.totals.clear();
      this.currentSection = q.q[~0x3f45 & 0x154];
      this.sectionStack.clear();
      this.active = this.defaultEnabled;
   }

   public SectionProfiler() {
      this.currentSection = q.q[0xa15 & 0x90];
      this.totals = Maps.newHashMap();
      this.defaultEnabled = true;
      this.active = true;
   }

   /**
    * Ends the current section and opens a sibling; only active is checked here, but both calls it
    * makes also require enabled.
    */
   public void switchSection(String section) {
      if (this.active) {
         this.endSection();
         this.startSection(section);
      }
   }

   public void startSection(String section) {
      // Runs before the active and enabled check, so the GlStateManager.clearEnabled switch
      // happens even when nothing is recorded.
      if (DisplayManager.isAsyncLoad()) {
         int hash = section.hashCode();
         if (hash == disableHash
            && section.equals(q.q[0x9ff & 0x36f])) {
            GlStateManager.clearEnabled = false;
         } else if (hash == enableHash
            && section.equals(q.q[0x571 & 0x53f0])) {
            GlStateManager.clearEnabled = true;
         }
      }

      if (this.active && this.enabled) {
         if (this.currentSection.length() > 0) {
            this.currentSection = this.currentSection
                  + q.q[~0x7b8e & 0x11f3]
               + section;
         } else {
            this.currentSection = this.currentSection
               + section;
         }

         this.sectionStack.add(this.currentSection);
         this.startTimes.add(System.nanoTime());
      }
   }

   public void push(String section) {
      this.startSection(section);
   }

   public void beginSection(String section) {
      this.startSection(section);
   }

   public void pop() {
      this.endSection();
   }

   public void popPush(String section) {
      this.switchSection(section);
   }

   public void endStartSection(String section) {
      this.switchSection(section);
   }

   static {
      disableHash = q.q[~0x1690 & 0x17f].hashCode();
      enableHash = q.q[~0x6403 & 0x4172].hashCode();
   }
}
