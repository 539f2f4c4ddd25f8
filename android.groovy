// Android glue for a Maven build (run by gmavenplus in the initialize phase).
// 1. Resolves the AAR/JAR graph listed in the properties android.dependencies / android.testDependencies
//    the way Gradle would (highest version wins, POM <dependencyManagement> acts as constraints,
//    AARs referenced without <type>aar</type> are found by their POM packaging).
// 2. Unpacks every AAR (also AARs Maven resolved itself, e.g. robolectric -> androidx.test:monitor)
//    and puts its classes.jar (+ libs/*.jar) on the compile/test class paths.
// 3. Merges the libraries' manifests into the app's (manifest-merger); runs aapt on it: R.java for the app and
//    for every AAR package, and target/android/resources.ap_ (whose manifest Robolectric reads).
// 4. Links the sources not named in left-out.txt into target/app-sources and target/test-sources,
//    the compiled source roots.
// 5. Writes com/android/tools/test_config.properties (read by Robolectric) and target/test-classpath.txt.
import com.android.manifmerger.ManifestMerger2
import com.android.manifmerger.MergingReport
import com.android.utils.StdLogger
import org.apache.maven.artifact.DefaultArtifact as MavenArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import java.util.zip.ZipFile

def sys = session.container.lookup(RepositorySystem)
def rs = session.repositorySession
def repos = project.remoteProjectRepositories
def base = project.basedir
def out = new File(project.build.directory, 'android')
def props = project.properties
def cmp = { a, b -> new ComparableVersion(a) <=> new ComparableVersion(b) }
def maxV = { Collection vs -> vs.max { a, b -> cmp(a, b) } }

// ---------- 1. Gradle-like resolution ----------
// "group:artifact:version", or "group:artifact" when a listed BOM (e.g. androidx.compose:compose-bom) gives the version
def roots = { String key -> (props[key] ?: '').split(/\s+/).findAll { it }.collect { def p = it.split(':'); [ga: p[0] + ':' + p[1], v: p.size() > 2 ? p[2] : null] } }
def mainRoots = roots('android.dependencies'), testRoots = roots('android.testDependencies')
def mavenGAs = project.artifacts.collectEntries { [(it.groupId + ':' + it.artifactId): it] } // Maven's own choice wins
def descCache = [:]
def describe = { String ga, String v ->
  descCache.computeIfAbsent(ga + ':' + v) {
    def (g, a) = ga.split(':')
    sys.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
  }
}
def plainV = { String v -> v.replaceAll(/[\[\]()]/, '').split(',').find { it } } // [1.2.0] -> 1.2.0
def walk = { List rts, Map sel ->              // -> [reached GA -> requested versions]
  def req = [:].withDefault { [] as Set }, cons = [:].withDefault { [] as Set }
  def constrain = { d -> d.managedDependencies.each { cons[it.artifact.groupId + ':' + it.artifact.artifactId] << plainV(it.artifact.version) } }
  rts.findAll { it.v }.each { req[it.ga] << it.v; constrain(describe(it.ga, it.v)) } // a BOM's <dependencyManagement> = constraints
  def queue = new ArrayDeque(rts.collect { [it.ga, [] as Set] })
  def seen = rts.collect { it.ga } as Set
  while (queue) {
    def (ga, excl) = queue.poll()
    if (mavenGAs[ga]) continue
    def v = sel[ga] ?: maxV(req[ga] + cons[ga])
    if (!v) throw new IllegalStateException("android: no version for $ga")
    def d = describe(ga, v)
    req[ga] << v
    constrain(d)
    d.dependencies.each { dep ->
      def x = dep.artifact, dga = x.groupId + ':' + x.artifactId
      if (dep.optional || !(dep.scope in ['compile', 'runtime', ''])) return
      if (excl.any { e -> (e.groupId in ['*', x.groupId]) && (e.artifactId in ['*', x.artifactId]) }) return
      req[dga] << plainV(x.version)
      if (seen.add(dga)) queue << [dga, excl + dep.exclusions]
    }
  }
  req.collectEntries { ga, vs -> [ga, vs + (cons[ga] ?: [])] }
}
def resolveGraph = { List rts ->
  def sel = [:]
  for (i in 0..<30) {
    def next = walk(rts, sel).collectEntries { ga, vs -> [ga, maxV(vs)] }
    if (next == sel) return sel
    sel = next
  }
  throw new IllegalStateException('android dependency versions did not settle')
}
def mainSel = resolveGraph(mainRoots)
def allSel = resolveGraph(mainRoots + testRoots)
mainSel.each { ga, v -> if (allSel[ga] != v) log.warn("android: $ga $v (main) vs ${allSel[ga]} (test): using ${allSel[ga]}") }

// ---------- 2. download, unpack, put on the class path ----------
def jarHandler = new DefaultArtifactHandler('jar'); jarHandler.addedToClasspath = true; jarHandler.language = 'java'
def aarDirs = [], mainAarDirs = []
def unpackAar = { File aar, String name ->
  def dir = new File(out, "aar/$name")
  def stamp = new File(dir, '.stamp')
  if (!stamp.exists() || stamp.lastModified() < aar.lastModified()) {
    dir.deleteDir(); dir.mkdirs()
    new ZipFile(aar).withCloseable { z ->
      z.entries().findAll { !it.directory && (it.name ==~ /classes\.jar|libs\/.*\.jar|R\.txt|AndroidManifest\.xml|res\/.*/) }.each { e ->
        def f = new File(dir, e.name); f.parentFile.mkdirs(); f.bytes = z.getInputStream(e).bytes
      }
    }
    // Debian's aapt is API 29: leave out res dirs for API 30+ (they override base values) and
    // rewrite aapt2's <id name=".."/> as <item type="id" name=".."/>.
    new File(dir, 'res').listFiles()?.findAll { (it.name =~ /-v(\d+)/).with { m -> m.find() && (m.group(1) as int) > 29 } }*.deleteDir()
    if (new File(dir, 'res').directory) new File(dir, 'res').eachFileRecurse { f ->
      if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) f.text = f.text.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    }
    stamp.text = ''
  }
  aarDirs << dir
  ([new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])).findAll { it.exists() }
}
def added = []
allSel.each { ga, v ->
  if (mavenGAs[ga]) {
    if (cmp(v, mavenGAs[ga].version) > 0) log.warn("android: $ga wants $v, Maven resolved ${mavenGAs[ga].version}: keeping Maven's")
    return
  }
  def (g, a) = ga.split(':')
  def pom = sys.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, 'pom', v), repos, null)).artifact.file
  def packaging = (pom.text =~ /<packaging>\s*(\w+)\s*<\/packaging>/).with { it.find() ? it.group(1) : 'jar' }
  if (packaging == 'pom' && !describe(ga, v).dependencies) return   // a BOM
  def ext = packaging == 'aar' ? 'aar' : 'jar'
  def file
  try { file = sys.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, ext, v), repos, null)).artifact.file }
  catch (e) { if (packaging == 'pom') return; throw e }
  def jars = ext == 'aar' ? unpackAar(file, "$g/$a-$v") : [file]
  if (ext == 'aar' && mainSel.containsKey(ga)) mainAarDirs << aarDirs[-1]
  jars.eachWithIndex { File j, int i ->
    def ma = new MavenArtifact(g, a, v, mainSel.containsKey(ga) ? 'compile' : 'test', 'jar', i ? "aarlib$i" : null, jarHandler)
    ma.file = j
    added << ma
  }
}
project.artifacts.findAll { it.type == 'aar' }.each { ma ->   // AARs that Maven itself resolved
  def jars = unpackAar(ma.file, "${ma.groupId}/${ma.artifactId}-${ma.version}")
  ma.file = jars[0]; ma.artifactHandler = jarHandler
}
project.resolvedArtifacts = new LinkedHashSet(project.artifacts + added)
out.mkdirs()
new File(out, 'resolved.txt').text = allSel.collect { ga, v -> "$ga:$v${mavenGAs[ga] ? ' (maven: ' + mavenGAs[ga].version + ')' : mainSel[ga] ? '' : ' (test)'}" }.sort().join('\n') + '\n'
log.info("android: ${allSel.size()} android modules (target/android/resolved.txt), ${added.size()} class path entries added")

// ---------- 3. aapt: R classes + resource apk ----------
def rDir = new File(project.build.directory, 'generated-sources/android-r')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def pkgOf = { File m -> (m.text =~ /package="([^"]+)"/)[0][1] }
def appPkg = pkgOf(manifest)
// The app's manifest merged with its libraries' (Firebase's component registrars and init provider,
// androidx.startup's initializers ...) as the Android build merges them.
def merged = new File(out, 'AndroidManifest.xml')
def report = ManifestMerger2.newMerger(manifest, new StdLogger(StdLogger.Level.WARNING), ManifestMerger2.MergeType.APPLICATION)
    .withFeatures(ManifestMerger2.Invoker.Feature.REMOVE_TOOLS_DECLARATIONS, ManifestMerger2.Invoker.Feature.SKIP_BLAME).setPlaceHolderValue('applicationId', appPkg)
    .addLibraryManifests(mainAarDirs.collect { new File(it, 'AndroidManifest.xml') }.findAll { it.exists() } as File[]).merge()
if (report.result.error) throw new IllegalStateException("manifest merger failed:\n${report.reportString}")
merged.text = report.getMergedDocument(MergingReport.MergedManifestKind.MERGED)
def libs = aarDirs.findAll { new File(it, 'AndroidManifest.xml').exists() && new File(it, 'R.txt').length() > 0 }
def libPkgs = libs.collect { pkgOf(new File(it, 'AndroidManifest.xml')) }.unique() - appPkg
def apk = new File(out, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', merged.path,
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', rDir.path, '-F', apk.path]
(['src/main/res'].collect { new File(base, it) } + libs.collect { new File(it, 'res') }).findAll { it.directory }.each { cmd += ['-S', it.path] }
if (new File(base, 'src/main/assets').directory) cmd += ['-A', new File(base, 'src/main/assets').path]
if (libPkgs) cmd += ['--extra-packages', libPkgs.join(':')]
def stripped = [] as Set
while (true) {
  rDir.deleteDir(); rDir.mkdirs()
  def p = cmd.execute(); def err = new StringBuffer(); p.consumeProcessOutput(err, err)
  if (p.waitFor() == 0) break
  // framework attributes newer than API 29 (e.g. android:lStar): strip them from the libraries' res and retry
  def unknown = (err =~ /attribute android:(\w+)|attribute '(\w+)' in package 'android'/).collect { it[1] ?: it[2] } as Set
  if (!unknown || stripped.containsAll(unknown)) throw new IllegalStateException("aapt failed:\n$err")
  log.warn("android: leaving out framework attributes unknown to aapt: $unknown")
  stripped += unknown
  libs.collect { new File(it, 'res') }.findAll { it.directory }.each { it.eachFileRecurse { f -> if (f.name.endsWith('.xml')) unknown.each { n ->
    f.text = f.text.replaceAll(/<attr\s+name="android:$n"\s*\/>/, '').replaceAll(/\sandroid:$n="[^"]*"/, '') } } }
}
project.addCompileSourceRoot(rDir.path)
// The app's sources less the files in left-out.txt (first-commit files that do not compile yet):
// linked into target/app-sources, which kotlinc and javac compile in place of src/main/java.
// Tests that need a listed file (src/test/kotlin) wait on the same list.
def leftOut = new File(base, 'left-out.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
def linkTree = { File srcDir, File into ->
  into.deleteDir()
  srcDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (base.toPath().relativize(f.toPath()).toString() in leftOut) return
    def link = new File(into, srcDir.toPath().relativize(f.toPath()).toString())
    link.parentFile.mkdirs()
    java.nio.file.Files.createSymbolicLink(link.toPath(), f.toPath())
  }
  into
}
def srcDir = new File(base, 'src/main/java')
project.compileSourceRoots.remove(srcDir.path)
project.addCompileSourceRoot(linkTree(srcDir, new File(project.build.directory, 'app-sources')).path)
project.addCompileSourceRoot(new File(base, 'stubs/mlkit').path)
project.addTestCompileSourceRoot(linkTree(new File(base, 'src/test/kotlin'), new File(project.build.directory, 'test-sources')).path)
project.addTestCompileSourceRoot(new File(base, 'stubs').path)

// ---------- 5. Robolectric config + class path file ----------
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${merged.path}
android_resource_apk=${apk.path}
android_custom_package=${appPkg}
"""
new File(project.build.directory, 'test-classpath.txt').text = project.testClasspathElements.join(File.pathSeparator)
