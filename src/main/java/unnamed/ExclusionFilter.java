/*
 * Decides which classes and fields are left out of serialization and deserialization. create tests
 * a requested type against the class rules and the strategy list for each direction. When either
 * direction must be skipped, it passes both flags to a ReflectiveAdapter; otherwise it returns
 * null. excludeField applies the field rules in a fixed order, and excludeType combines the class
 * rules with the strategies. The settings are plain fields, copied by value into shallow clones.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ExclusionFilter implements TypeAdapterFactory, Cloneable {
   /**
    * Shared default instance: with the defaults below it does no version filtering, keeps inner
    * classes and needs no Expose annotation.
    */
   public static final ExclusionFilter INSTANCE = new ExclusionFilter();
   /**
    * -1.0 turns version checks off; any other value is compared with the Since and Until
    * annotations.
    */
   private double version = -1.0D;
   /**
    * Bit mask tested against field modifiers: 136 is static (8) plus transient (128), so static
    * and transient fields are skipped.
    */
   private int excludedModifiers = 136;
   private boolean serializeInnerClasses = true;
   private boolean requireExpose;
   /**
    * With an empty list no strategy ever matches; each direction has its own list.
    */
   private List<ExclusionStrategy> serializationStrategies = Collections.emptyList();
   private List<ExclusionStrategy> deserializationStrategies = Collections.emptyList();

   @Override
   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      Class<? super T> rawType = type.getRawType();
      boolean excludeClass = this.excludeClass(rawType);
      boolean skipSerialize;
      // A class excluded outright is skipped in both directions; strategies only add skips for
      // their own direction.
      if(!excludeClass && !this.matchesStrategy(rawType, true)) {
         skipSerialize = false;
      } else {
         skipSerialize = true;
      }

      boolean skipDeserialize;
      if(!excludeClass && !this.matchesStrategy(rawType, false)) {
         skipDeserialize = false;
      } else {
         skipDeserialize = true;
      }

      // null tells the caller that this factory has nothing to skip for the type.
      if(!skipSerialize && !skipDeserialize) {
         return null;
      } else {
        return new ReflectiveAdapter(this, skipDeserialize, skipSerialize, gson, type);
      }
   }

   @Override
   protected ExclusionFilter clone() {
      // Shallow copy, so the strategy lists are shared with the original; the class is Cloneable,
      // so the catch cannot run.
      try {
         return (ExclusionFilter)super.clone();
      } catch (CloneNotSupportedException e) {
         throw new AssertionError(e);
      }
   }

   private boolean excludeClass(Class<?> clazz) {
      // && binds tighter than ||. The class is excluded when versioning is on and its annotations
      // are out of range, when inner classes are off and it is a non-static member class, or
      // whenever it is anonymous or local.
      return this.version != -1.0D && !this.isVersionInRange((Since)clazz.getAnnotation(Since.class), (Until)clazz.getAnnotation(Until.class)) || !this.serializeInnerClasses && this.isNonStaticMember(clazz) || this.isAnonymousOrLocal(clazz);
   }

  public boolean excludeType(Class<?> clazz, boolean serialize) {
      return this.excludeClass(clazz) || this.matchesStrategy(clazz, serialize);
  }

  public boolean excludeField(Field field, boolean serialize) {
      // A field with any modifier in the mask, such as transient, is excluded before the other
      // checks run.
      if((this.excludedModifiers & field.getModifiers()) != 0) {
         return true;
      } else if(this.version != -1.0D && !this.isVersionInRange((Since)field.getAnnotation(Since.class), (Until)field.getAnnotation(Until.class))) {
         return true;
      } else if(field.isSynthetic()) {
         return true;
      } else {
         if(this.requireExpose) {
            Expose expose = (Expose)field.getAnnotation(Expose.class);
            // With requireExpose set, a field needs an Expose annotation whose flag for this
            // direction is true.
            if(expose == null || !(serialize?expose.serialize():expose.deserialize())) {
               return true;
            }
         }

         if(!this.serializeInnerClasses && this.isNonStaticMember(field.getType())) {
            return true;
         } else if(this.isAnonymousOrLocal(field.getType())) {
            return true;
         } else {
            List<ExclusionStrategy> strategies = serialize?this.serializationStrategies:this.deserializationStrategies;
            // FieldAttributes is only built when there are strategies to ask, and the first
            // strategy that skips decides.
            if(!strategies.isEmpty()) {
               FieldAttributes attributes = new FieldAttributes(field);
               Iterator<ExclusionStrategy> iterator = strategies.iterator();

               while(iterator.hasNext()) {
                  if(iterator.next().shouldSkipField(attributes)) {
                     return true;
                  }
               }
            }

            return false;
         }
      }
   }

   private boolean isNonStaticMember(Class<?> clazz) {
      return clazz.isMemberClass() && !this.isStaticClass(clazz);
   }

   private boolean isStaticClass(Class<?> clazz) {
      return (clazz.getModifiers() & 8) != 0;
   }

   private boolean isAnonymousOrLocal(Class<?> clazz) {
      // Enums are never counted here, so enum constants with bodies, which are anonymous classes,
      // are not excluded.
      return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
   }

   private boolean isVersionInRange(Since since, Until until) {
      return this.isSinceValid(since) && this.isUntilValid(until);
   }

   /**
    * Passes when the value is at most version: with version 2.0, Since(2.0) passes and Since(2.1)
    * fails.
    */
   private boolean isSinceValid(Since since) {
      return since == null || !(since.value() > this.version);
   }

   /**
    * Passes only when the value is above version: with version 2.0, Until(2.0) fails and
    * Until(2.1) passes.
    */
   private boolean isUntilValid(Until until) {
      return until == null || !(until.value() <= this.version);
   }

   /**
    * Returns true at the first strategy whose shouldSkipClass is true, and false for an empty
    * list.
    */
   private boolean matchesStrategy(Class<?> clazz, boolean serialize) {
      List<ExclusionStrategy> strategies = serialize?this.serializationStrategies:this.deserializationStrategies;
      Iterator<ExclusionStrategy> iterator = strategies.iterator();

      ExclusionStrategy strategy;
      do {
         if(!iterator.hasNext()) {
            return false;
         }

         strategy = iterator.next();
      } while(!strategy.shouldSkipClass(clazz));

      return true;
   }
}
