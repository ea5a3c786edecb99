/*
 * Keeps the last sample of cumulative CPU time counters and the difference from the sample before
 * it, so a load percentage can be derived. Callers feed each new reading to updateTimes, check
 * hasData, then read getPercent. The first reading only primes the stored totals.
 */
package bt.android.elixir.helper.cpu;

public class CPUTimes
{
  /**
   * Differences between the two most recent samples. They stay 0 until a second sample arrives.
   */
  public long
    deltaTime,        deltaUserTime,
    deltaNiceTime,    deltaSystemTime,
    deltaIdleTime,    deltaIoWaitTime,
    deltaIntrTime,    deltaSoftIrqTime;

  public long
    time = 0,         userTime,
    niceTime,         systemTime,
    idleTime,         ioWaitTime,
    intrTime,         softIrqTime;

  public void updateTimes(long time, long userTime, long niceTime, long systemTime, long idleTime, long ioWaitTime, long intrTime, long softIrqTime)
  {
    // deltas are only meaningful once a previous sample exists
    if (this.time != 0) {
      this.deltaTime      = time      - this.time;
      this.deltaUserTime  = userTime  - this.userTime;
      this.deltaNiceTime  = niceTime  - this.niceTime;
      this.deltaSystemTime= systemTime- this.systemTime;
      this.deltaIdleTime  = idleTime  - this.idleTime;
      this.deltaIoWaitTime= ioWaitTime- this.ioWaitTime;
      this.deltaIntrTime  = intrTime  - this.intrTime;
      this.deltaSoftIrqTime=softIrqTime-this.softIrqTime;
    }

    this.time       = time;
    this.userTime   = userTime;
    this.niceTime   = niceTime;
    this.systemTime = systemTime;
    this.idleTime   = idleTime;
    this.ioWaitTime = ioWaitTime;
    this.intrTime   = intrTime;
    this.softIrqTime= softIrqTime;
  }

  public boolean hasData()
  {
    // False until two samples with increasing time have been taken.
    return (this.deltaTime > 0);
  }

  public int getPercent()
  {
    float user  ;
    float system;
    float total ;

    user  = this.deltaUserTime  +this.deltaNiceTime             ;
    system= this.deltaSystemTime+this.deltaIntrTime+this.deltaSoftIrqTime;
    total = user + system + this.deltaIdleTime;

    // Busy share of all counted time, with I/O wait left out of both parts. Example: user 30 +
    // nice 10 = 40, system 15 + intr 3 + softirq 2 = 20, idle 40, so total is 100 and the result
    // is 60. With all deltas zero the quotient is NaN and Math.round yields 0.
    int percent = Math.round(100.0F * (user+system) / total);
    return Math.min(Math.max(0, percent), 100);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("PERCENT: ").append(this.getPercent()).append(" %, ");
    sb.append("TIME: ").append(this.time).append(" [").append(this.deltaTime).append("], ");
    sb.append("USER: ").append(this.userTime).append(" [").append(this.deltaUserTime).append("], ");
    sb.append("NICE: ").append(this.niceTime).append(" [").append(this.deltaNiceTime).append("], ");
    sb.append("SYSTEM: ").append(this.systemTime).append(" [").append(this.deltaSystemTime).append("], ");
    sb.append("IDLE: ").append(this.idleTime).append(" [").append(this.deltaIdleTime).append("], ");
    sb.append("IOWAIT: ").append(this.ioWaitTime).append(" [").append(this.deltaIoWaitTime).append("], ");
    sb.append("INTR: ").append(this.intrTime).append(" [").append(this.deltaIntrTime).append("], ");
    sb.append("SOFTIRQ: ").append(this.softIrqTime).append(" [").append(this.deltaSoftIrqTime).append("], ");
    return sb.toString();
  }
}
